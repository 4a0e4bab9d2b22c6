-- The host's stand-in: the host tables that the plug-in uses.
create table if not exists ZCResources (ID bigint primary key, Path varchar(500));
create table if not exists ZCResourceRela (ResourceID bigint, RelaID bigint, RelaType varchar(50));
create table if not exists ZDPrivilege (UserName varchar(100), Priv varchar(200));
