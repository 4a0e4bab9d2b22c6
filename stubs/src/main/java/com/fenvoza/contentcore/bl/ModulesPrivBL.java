// The host's stand-in: grants a module's item to a user in ZDPrivilege.
package com.fenvoza.contentcore.bl;

import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;

public class ModulesPrivBL {
	public static void setPriv(String module, String id, String user, Transaction tran) {
		tran.add(new Q("insert into ZDPrivilege (UserName,Priv) values (?,?)", user, "com.fenvoza.cms." + module + "." + id));
	}
}
