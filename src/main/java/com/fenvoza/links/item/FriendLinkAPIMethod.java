/*
 * Serves the "friendlink" API, returning ID, Name, Code and SiteID of link groups ordered by
 * OrderFlag. The result goes into the response as a DataTable together with the requested column
 * list.
 */
package com.fenvoza.links.item;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.utility.NumberUtil;
import com.fenvoza.platform.AbstractAPIMethod;
import com.fenvoza.platform.api.APIRequest;
import com.fenvoza.platform.api.APIResponse;

/**
 * 友情链接API
 * 
 */
public class FriendLinkAPIMethod extends AbstractAPIMethod {

	public static final String ID = "friendlink";

	public FriendLinkAPIMethod() {

		addOutput("", "DataTable", 13, false, "@{Platform.API.DataTable}");
		addOutput("DataTable", "ID", 7, false, "ID");
		addOutput("DataTable", "Name", 1, false, "@{Links.LingGroupDialogJSP.LingGroupName}");
		addOutput("DataTable", "Code", 1, false, "@{Common.Code}");
		addOutput("DataTable", "SiteID", 7, false, "@{Links.SiteIDBelong}");

		addParam("columns", "@{Platform.FieldList}", 1, false);
		// SiteID is declared as a required parameter, but execute adds the site filter only when
		// the value parses as a long.
		addParam("SiteID", "@{Contentcore.SiteID}", 7, true);

	}

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return "@{Links.FriendLinkDataType}";
	}

	public void execute(APIRequest request, APIResponse response) {
		Mapx<String, Object> params = request.getParameters();
		Q qb = new Q("select ID,Name,Code,SiteID from ZCLinkGroup where 1=1");
		// A missing or non-numeric SiteID adds no filter, so the groups of every site are
		// returned.
		if (NumberUtil.isLong(params.getString("SiteID"))) {
			qb.append(" and SiteID=?", params.getString("SiteID"));
		}
		qb.append(" order by OrderFlag");
		DataTable dt = qb.fetch();
		response.setStatus(1);
		// The columns parameter is passed unchanged to setDataTable along with the full fetched
		// table.
		response.setDataTable(params.getString("columns"), dt);
	}
}
