// The host's stand-in: users' privileges, kept in ZDPrivilege.
package com.fenvoza.platform.bl;

import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.security.Privilege;
import com.fenvoza.platform.config.AdminUserName;

public class PrivBL {
	public static boolean getFullPrivFlag(String type, String user) {
		return AdminUserName.getValue().equals(user);
	}

	public static Privilege getUserPriv(String user) {
		Privilege p = new Privilege();
		for (DataRow row : new Q("select Priv from ZDPrivilege where UserName=?", user).fetch()) {
			p.keys.add(row.getString("Priv"));
		}
		return p;
	}
}
