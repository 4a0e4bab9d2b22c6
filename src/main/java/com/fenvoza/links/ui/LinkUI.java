/*
 * Serves the back-office pages that manage link groups and their links for the current site. Group
 * listings are paged, searchable and, for users without the full "U" flag, limited to groups they
 * hold a per-group link privilege on. Adds, edits and deletes gather all their writes into one
 * Transaction and report through success or fail. Link screens also work out an image URL for
 * display, and the drag-sort action renumbers OrderFlag within one group.
 */
package com.fenvoza.links.ui;

import com.fenvoza.contentcore.bl.ModulesPrivBL;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.contentcore.resource.ResourceRelaBL;
import com.fenvoza.contentcore.resource.ResourceUtil;
import com.fenvoza.framework.Current;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.annotation.Priv;
import com.fenvoza.framework.cache.CacheManager;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.framework.security.Privilege;
import com.fenvoza.framework.ui.IPageEnableAction;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.framework.ui.control.DataListAction;
import com.fenvoza.framework.utility.StringUtil;
import com.fenvoza.links.bl.LinkBL;
import com.fenvoza.platform.bl.PrivBL;
import com.fenvoza.platform.config.AdminUserName;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.platform.util.OrderUtil;
import com.fenvoza.schema.ZCLink;
import com.fenvoza.schema.ZCLinkGroup;

import java.util.ArrayList;
import java.util.Date;

/**
 * Registered under the alias Link. Public methods read input from the request through $V and $L
 * and answer through Response, $S, success, fail or bound grid and list data.
 */
@Alias("Link")
public class LinkUI extends UIFacade {

	/**
	 * 获取连接组列表数据
	 */
	public DataTable getLinkGroupList(IPageEnableAction action) {
		// Every query starts from the current site, and later clauses are appended onto this base.
		Q qb = new Q("select * from ZCLinkGroup where SiteID=? ", SiteBL.getCurrentSite());
		String name = $V("SearchContent");
		// The search text is wrapped for a substring match on either column. For example, "news"
		// becomes "%news%".
		if (StringUtil.isNotEmpty(name)) {
			name = "%" + name + "%";
			qb.append(" and (Name like ? or Code like ?)", name, name);
		}

		// Without the full flag, only groups whose id carries a privilege of the form
		// com.fenvoza.cms.Link.<id> are kept. For example, id 12 needs "com.fenvoza.cms.Link.12".
		if (!PrivBL.getFullPrivFlag("U", User.getUserName())) {
			Privilege p = User.getPrivilege();
			ArrayList<String> ids = new ArrayList<>();
			for (String id : p.idSet()) {
				if (p.hasPriv("com.fenvoza.cms.Link." + id)) {
					ids.add(id);
				}
			}
			qb.and().in("id", ids);
		}

		// The ordering is appended after every filter so it stays at the end of the SQL.
		qb.append(" order by AddTime desc");

		// The total is taken from the same filtered query before paging, so the pager count
		// matches the fetched page.
		action.setTotal(qb);
		return qb.fetch(action.getPageSize(), action.getPageIndex());
	}

	/**
	 * 获取连接组列表
	 * 
	 * @param dga
	 */
	@Priv(value = "LinkManage")
	public void getLinkGroupGrid(DataGridAction dga) {
		// Shares one query with the list binding below, so grid and list always show the same
		// rows.
		DataTable dt = getLinkGroupList(dga);
		dga.bindData(dt);
	}

	/**
	 * 获取绑定连接组列表数据
	 * 
	 * @param dla
	 */
	@Priv(value = "LinkManage")
	public void bindLinkGroupList(DataListAction dla) {
		DataTable dt = getLinkGroupList(dla);
		dla.bindData(dt);
	}

	/**
	 * 加载数据
	 */
	@Priv(value = "LinkManage")
	public void initLinkGroup() {
		// An ID of 0 means a new group is being created, so the form is left without values.
		long id = $L("ID");
		if (id != 0) {
			ZCLinkGroup groupDAO = new ZCLinkGroup();
			groupDAO.setID(id);
			if (groupDAO.fill()) {
				Response.putAll(groupDAO.toMapx());
			}
		}
	}

	/**
	 * 添加连接组
	 */
	@Priv(value = "LinkManage.Add")
	public void addLinkGroup() {
		String name = $V("Name");
		String code = $V("Code");
		Q qb = new Q("select Name,Code from zclinkgroup where SiteID = ? ", SiteBL.getCurrentSite());
		// The parenthesis opened here and closed in the next append makes the SiteID condition
		// apply to both the name and the code match.
		qb.append(" and ( name=?", name);
		qb.append(" or Code=? )", code);

		DataTable dt = qb.fetch();

		if (dt.getRowCount() > 0) {
			// Rows are mapped Name to Code. containsKey therefore tests the name and containsValue
			// tests the code, and both messages can appear, separated by <br/>.
			Mapx<String, Object> mapx = dt.toMapx("Name", "Code");
			StringBuilder message = new StringBuilder();
			if (mapx.containsKey(name)) {
				message.append(Lang.get("Links.LinkUI.addLinkiGroup.GroupNameExists")+ "<br/>");
			}
			if (mapx.containsValue(code)) {
				message.append(Lang.get("Links.LinkUI.addLinkGroup.LingGroupCodeExists"));
			}
			fail(message.toString());
			return;
		}

		ZCLinkGroup linkGroup = new ZCLinkGroup();
		linkGroup.setValue(Request);
		// The ID is drawn from the counter before the transaction, because the privilege record
		// written next needs it.
		linkGroup.setID(NoUtil.getMaxID("LinkGroupID"));
		linkGroup.setOrderFlag(OrderUtil.getDefaultOrder());
		linkGroup.setSiteID(SiteBL.getCurrentSite());
		linkGroup.setAddTime(new Date());
		linkGroup.setAddUser(User.getUserName());
		Transaction tran = new Transaction();
		tran.add(linkGroup, 1);
		// The adding user's privilege on the new group is written in the same transaction as the
		// insert, so neither is saved without the other.
		ModulesPrivBL.setPriv("Link", linkGroup.getID() + "",
				linkGroup.getAddUser(), tran);
		if (tran.commit()) {
			// For users other than the configured admin, cached branch privileges are cleared and
			// the session privileges are rebuilt. This lets the new group pass the id filter in
			// getLinkGroupList right away.
			if (!AdminUserName.getValue().equals(User.getUserName())) {
				CacheManager.removeType("Platform", "BranchPriv");
				User.setPrivilege(PrivBL.getUserPriv(User.getUserName()));
				String priv = User.getPrivilege().toString();
				$S("Privs", priv);
			}
			success(Lang.get("Links.LinkUI.addLinkGroup.AddSuccess"));
		} else {
			fail(Lang.get("Links.LinkUI.addLinkGroup.AddFailed"));
		}
	}

	/**
	 * 编辑连接组
	 */
	@Priv(value = "com.fenvoza.cms.Link.Edit.${ID}")
	public void editLinkGroup() {
		long id = $L("ID");
		if (id == 0L) {
			fail(Lang.get("Links.LinkUI.editLinkGroup.CheckSelectError"));
			return;
		}
		ZCLinkGroup groupDAO = new ZCLinkGroup();
		groupDAO.setID(id);
		if (!groupDAO.fill()) {
			fail(Lang.get("Links.LinkUI.editLinkGroup.CheckSelectError"));
			return;
		}

		String name = $V("Name");
		String code = $V("Code");
		boolean ifCheck = false;
		Q qb = new Q("select Name,Code from zclinkgroup where SiteID = ? ", SiteBL.getCurrentSite());
		// Only fields that actually changed are checked against other groups. For example, a
		// changed name with the same code appends just "and name=?". If nothing changed, no query
		// runs.
		if ((!name.equals(groupDAO.getName()))
				&& (!code.equals(groupDAO.getCode()))) {
			qb.append(" and ( name=?", name);
			qb.append(" or Code=? )", code);
			ifCheck = true;
		} else if (!name.equals(groupDAO.getName())) {
			qb.append(" and name=?", name);
			ifCheck = true;
		} else if (!code.equals(groupDAO.getCode())) {
			qb.append(" and Code=? ", code);
			ifCheck = true;
		}
		if (ifCheck) {
			DataTable dt = qb.fetch();
			if (dt.getRowCount() > 0) {
				Mapx<String, Object> mapx = dt.toMapx("Name", "Code");
				StringBuilder message = new StringBuilder();
				if (mapx.containsKey(name)) {
					message.append(Lang.get("Links.LinkUI.addLinkiGroup.GroupNameExists"));
				}
				if (mapx.containsValue(code)) {
					message.append(Lang.get("Links.LinkUI.addLinkGroup.LingGroupCodeExists"));
				}
				fail(Lang.get("Links.LinkUI.addLingGroup.Change"));
				return;
			}
		}
		// Request values overwrite the record filled above, and only then are the modify fields
		// stamped.
		groupDAO.setValue(Request);
		groupDAO.setModifyTime(new Date());
		groupDAO.setModifyUser(User.getUserName());

		Transaction tran = new Transaction();
		tran.add(groupDAO, 2);

		if (tran.commit()) {
			success(Lang.get("Links.LinkUI.editLiknGroup.EditSuccess"));
		} else {
			fail(Lang.get("Links.LinkUI.editLinkGroup.EditFailed"));
		}
	}

	/**
	 * 删除连接组
	 */
	@Priv(value = "com.fenvoza.cms.Link.Delete.${IDs}")
	public void delLinkGroup() {
		String ids = $V("IDs");
		// The IDs string is validated before it is used in the in clause below.
		if (!StringUtil.checkID(ids)) {
			fail(Lang.get("Links.LinkUI.delLinkGroup.DelSelectError"));
			return;
		}
		Transaction trans = new Transaction();
		ZCLinkGroup linkGroup = new ZCLinkGroup();
		DAOSet<ZCLinkGroup> set = linkGroup.query(new Q().where().in("id", ids));
		trans.add(set, 5);

		DAOSet<ZCLink> allLinkSet = new DAOSet<>();
		// For each group, its links are queued for deletion and collected, so LinkBL can remove
		// their images inside the same transaction.
		for (int i = 0; i < set.size(); i++) {
			linkGroup = set.get(i);
			ZCLink link = new ZCLink();
			link.setLinkGroupID(linkGroup.getID());
			DAOSet<ZCLink> linkSet = link.query();
			trans.add(linkSet, 5);
			allLinkSet.addAll(linkSet);
		}
		LinkBL.delLinkImages(allLinkSet, trans);

		if (trans.commit()) {
			success(Lang.get("Links.LinkUI.delLinkGroup.DelSuccessed"));
		} else {
			fail(Lang.get("Links.LinkUI.delLinkGroup.DelFailed"));
		}
	}

	/**
	 * 获取连接列表
	 * 
	 * @param dga
	 */
	@Priv(value = "LinkManage")
	public void getLinkListGrid(DataGridAction dga) {
		long groupID = $L("LinkGroupID");

		// With no group selected, an empty table is bound and no query runs.
		if (groupID == 0) {
			dga.bindData(new DataTable());
			return;
		}
		Q qb = new Q("select * from ZCLink where SiteID=?", SiteBL.getCurrentSite());
		qb.append(" and LinkGroupID=?", groupID);
		if (StringUtil.isNotEmpty($V("Name"))) {
			qb.and().like("Name", $V("Name"));
		}
		qb.append(" order by OrderFlag");
		dga.setTotal(qb);
		DataTable dt = qb.fetch(dga.getPageSize(), dga.getPageIndex());
		dt.insertColumn("ImageSrc", "");
		for (DataRow dr : dt) {
			if (!dr.getString("ImagePath").contains(":/")) {
				dr.set("ImageSrc", SiteBL.getPreviewPrefix(SiteBL
						.getCurrentSite())
						+ dr.getString("ImagePath"));
			} else {
				dr.set("ImageSrc", dr.getString("ImagePath"));
			}

		}
		dga.bindData(dt);
	}

	/**
	 * 加载数据
	 */
	@Priv(value = "LinkManage")
	public void initLink() {
		long id = $L("ID");
		// Chooses the preview image in this order: a new link gets the add picture, and a missing
		// record or empty path gets the 404 picture. A relative path uses the resource logo file
		// of ResourceID and sets CanCat, and a path containing ":/" is shown as is.
		if (id != 0) {
			ZCLink linkDAO = new ZCLink();
			linkDAO.setID(id);
			if (linkDAO.fill()) {
				Response.putAll(linkDAO.toMapx());

				if (StringUtil.isNotEmpty(linkDAO.getImagePath())) {
					if (!linkDAO.getImagePath().contains(":/")) {
						$S(
								"ImageSrc",
								SiteBL.getPreviewPrefix(linkDAO.getSiteID())
										+ ResourceUtil.getResourceLogoFile(linkDAO.getResourceID()));
						$S("CanCat", true);
					} else {
						$S("ImageSrc", linkDAO.getImagePath());
					}
				} else {
					$S("ImageSrc", "../platform/images/picture404.gif");
				}
			} else {
				$S("ImageSrc", "../platform/images/picture404.gif");
			}
		} else {
			$S("ImageSrc", "../platform/images/addpicture.png");
		}
	}

	/**
	 * 添加连接
	 */
	@Priv(value = "com.fenvoza.cms.Link.Edit.${LinkGroupID}")
	public void addLink() {
		long linkGroupID = $L("LinkGroupID");
		// A link cannot be created without a group, because the privilege check and the listing
		// both key on LinkGroupID.
		if (linkGroupID == 0)
			fail(Lang.get("Links.LinkUI.addLink.AddSelectError"));
		else {
			ZCLink link = new ZCLink();
			link.setID(NoUtil.getMaxID("LinkID"));
			link.setValue(Request);
			link.setSiteID(SiteBL.getCurrentSite());
			link.setOrderFlag(OrderUtil.getDefaultOrder());
			link.setSiteID(SiteBL.getCurrentSite());
			link.setAddUser(User.getUserName());
			link.setAddTime(new Date());

			Transaction tran = new Transaction();
			tran.add(link, 1);
			// Links the chosen resource to this link inside the same transaction, so the relation
			// and the row are saved together.
			ResourceRelaBL.addRelationship(link.getID(), "Link", link
					.getResourceID(), tran);

			if (tran.commit())
				success(Lang.get("Links.LinkUI.addLink.AddSuccess"));
			else
				fail(Lang.get("Links.LinkUI.addLink.AddFailed"));
		}
	}

	/**
	 * 编辑连接
	 */
	@Priv(value = "com.fenvoza.cms.Link.Edit.${LinkGroupID}")
	public void editLink() {
		long id = $L("ID");
		if (id == 0L)
			fail(Lang.get("Links.LinkUI.editLink.EditSelectError"));
		else {
			ZCLink link = new ZCLink();
			link.setID(id);
			// The link must belong to the LinkGroupID from the request, because the @Priv check
			// was evaluated against that group.
			if (!link.fill() || link.getLinkGroupID() != $L("LinkGroupID")) {
				fail(Lang.get("Links.LinkUI.editLink.EditSelectError"));
			} else {
				Transaction tran = new Transaction();
				// The old resource relation is removed before setValue, since the request may
				// carry a different ResourceID. A relation for the new one is added after the
				// update.
				ResourceRelaBL.delRelationship(link.getID(), "Link",
						link.getResourceID(), tran);

				link.setValue(Request);
				link.setSiteID(SiteBL.getCurrentSite());
				link.setModifyUser(User.getUserName());
				link.setModifyTime(new Date());
				tran.add(link, 2);
				ResourceRelaBL.addRelationship(link.getID(), "Link", link
						.getResourceID(), tran);
				if (tran.commit())
					success(Lang.get("Links.LinkUI.editLikn.EditSuccess"));
				else
					fail(Lang.get("Links.LinkUI.editLink.EditFailed"));
			}
		}
	}

	/**
	 * 删除连接
	 */
	@Priv(value = "com.fenvoza.cms.Link.Delete.${LinkGroupID}")
	public void delLinks() {
		String ids = $V("IDs");
		if (!StringUtil.checkID(ids)) {
			fail(Lang.get("Links.LinkUI.delLink.DelSelectError"));
			return;
		}
		Transaction trans = new Transaction();
		ZCLink link = new ZCLink();
		// Deletion is limited to links in the requested group, which matches the group the
		// privilege check used.
		DAOSet<ZCLink> set = link.query(new Q().where().in("id", ids).and()
				.eq("LinkGroupID", $L("LinkGroupID")));
		trans.add(set, 5);
		LinkBL.delLinkImages(set, trans);

		if (trans.commit()) {
			success(Lang.get("Links.LinkUI.delLink.DelSuccess"));
		} else {
			fail(Lang.get("Links.LinkUI.delLink.DelFailed"));
		}
	}

	/**
	 * 获取当前站点的连接组代码和名称
	 */
	@Priv(value = "LinkManage||ContentCore.TemplateMenu.Edit")
	public DataTable getLinks() {
		// Returns every group of the site, with no per-group privilege filtering.
		return new Q("select code, name from ZCLinkGroup where SiteID=? ", SiteBL.getCurrentSite()).fetch();
	}

	/**
	 * 类别拖动排序
	 */
	@Priv(value = "com.fenvoza.cms.Link.Edit.${LinkGroupID}")
	public void sortColumn() {
		long targetOrderFlag = $L("TargetOrderFlag");
		long id = $L("ID");
		// An ID of 0 or a non-positive target position is rejected before any lookup.
		if ((id == 0L) || (targetOrderFlag <= 0L)) {
			fail(Lang.get("Common.ExecuteFailed"));
			return;
		}
		ZCLink schema = new ZCLink();
		schema.setID(id);
		// The dragged link must belong to the group named in the request.
		if (!schema.fill() || schema.getLinkGroupID() != $L("LinkGroupID")) {
			fail(Lang.get("Common.ExecuteFailed"));
			return;
		}
		// Restricts the renumbering to links of the same group, so other groups' OrderFlag values
		// are untouched.
		Q wherePart = new Q().and().eq("LinkGroupID",
				schema.getLinkGroupID());
		OrderUtil.updateOrder(new ZCLink().table(), "OrderFlag",
				targetOrderFlag, wherePart, schema, Current.getTransaction());
		// updateOrder adds its changes to the request's current transaction, which is committed
		// here.
		if (Current.getTransaction().commit())
			success(Lang.get("Common.ExecuteSuccess"));
		else
			fail(Lang.get("Common.ExecuteFailed"));
	}
}
