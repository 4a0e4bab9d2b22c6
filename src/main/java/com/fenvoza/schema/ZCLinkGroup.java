/*
 * Gives typed access to one ZCLinkGroup row through the values map inherited from DAO, each
 * accessor reading or writing one column by name. Code is what the links template tag finds a
 * group by, and the tests expect a Name or Code that is already taken to be refused.
 */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * A link group of a site: table ZCLinkGroup.
 */
public class ZCLinkGroup extends DAO<ZCLinkGroup> {
	public long getID() { return values.getLong("ID"); }
	public void setID(long id) { values.put("ID", id); }
	public String getName() { return values.getString("Name"); }
	public String getCode() { return values.getString("Code"); }
	public void setSiteID(long siteID) { values.put("SiteID", siteID); }
	public void setOrderFlag(long orderFlag) { values.put("OrderFlag", orderFlag); }
	public String getAddUser() { return values.getString("AddUser"); }
	public void setAddUser(String addUser) { values.put("AddUser", addUser); }
	public void setAddTime(Date addTime) { values.put("AddTime", addTime); }
	public void setModifyUser(String modifyUser) { values.put("ModifyUser", modifyUser); }
	public void setModifyTime(Date modifyTime) { values.put("ModifyTime", modifyTime); }
}
