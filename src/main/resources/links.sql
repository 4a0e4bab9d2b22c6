create table if not exists ZCLinkGroup (ID bigint primary key, Name varchar(100), Code varchar(100), SiteID bigint, OrderFlag bigint,
	AddUser varchar(100), AddTime datetime, ModifyUser varchar(100), ModifyTime datetime);
create table if not exists ZCLink (ID bigint primary key, LinkGroupID bigint, SiteID bigint, Name varchar(100), URL varchar(500),
	ImagePath varchar(500), ResourceID bigint, OrderFlag bigint, AddUser varchar(100), AddTime datetime, ModifyUser varchar(100),
	ModifyTime datetime);
