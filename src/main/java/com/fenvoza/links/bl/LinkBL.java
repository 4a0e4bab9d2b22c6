/*
 * Removes the resource relations of links that carry a resource, using the caller's transaction; a
 * null or empty set is only logged.
 */
package com.fenvoza.links.bl;

import com.fenvoza.contentcore.resource.ResourceRelaBL;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.utility.LogUtil;
import com.fenvoza.schema.ZCLink;

public class LinkBL {

	public static final String RESOURCETYPE = "Link";

	public static void delLinkImages(DAOSet<ZCLink> linkSet, Transaction trans) {
		if (linkSet != null && linkSet.size() > 0) {
			for (int i = 0; i < linkSet.size(); i++) {
				ZCLink schema = linkSet.get(i);
				// Links whose ResourceID is zero or less are skipped.
				if (schema.getResourceID() > 0)
					ResourceRelaBL.delRelationship(schema.getID(), RESOURCETYPE, schema.getResourceID(), trans);
			}
		} else {
			LogUtil.info("需要删除附件的连接set为空!");
		}
	}

}
