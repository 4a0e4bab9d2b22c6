/*
 * Gives typed access to one ZCLink row kept in the values map inherited from DAO: each getter
 * reads one column by name and each setter writes one. LinkGroupID names the owning ZCLinkGroup
 * row; ImagePath and ResourceID are only read here, while the order, add and modify fields are
 * only set.
 */
package com.fenvoza.schema;

import com.fenvoza.framework.orm.DAO;

import java.util.Date;

/**
 * A link of a link group: table ZCLink.
 */
public class ZCLink extends DAO<ZCLink> {
	public long getID() { return values.getLong("ID"); }
	public void setID(long id) { values.put("ID", id); }
	public long getLinkGroupID() { return values.getLong("LinkGroupID"); }
	public void setLinkGroupID(long linkGroupID) { values.put("LinkGroupID", linkGroupID); }
	public long getSiteID() { return values.getLong("SiteID"); }
	public void setSiteID(long siteID) { values.put("SiteID", siteID); }
	public String getImagePath() { return values.getString("ImagePath"); }
	public long getResourceID() { return values.getLong("ResourceID"); }
	public void setOrderFlag(long orderFlag) { values.put("OrderFlag", orderFlag); }
	public void setAddUser(String addUser) { values.put("AddUser", addUser); }
	public void setAddTime(Date addTime) { values.put("AddTime", addTime); }
	public void setModifyUser(String modifyUser) { values.put("ModifyUser", modifyUser); }
	public void setModifyTime(Date modifyTime) { values.put("ModifyTime", modifyTime); }
}
