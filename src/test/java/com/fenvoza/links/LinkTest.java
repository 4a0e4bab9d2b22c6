/*
 * Exercises the links module against the host database. setUp empties the module's tables and
 * ZDPrivilege, signs in admin and selects site 1. Tests then run LinkUI methods by reflection
 * through call and grid, or drive the API method, the links tag and the LinkCoreDataUser hooks,
 * and check Status, Message, rows and SQL counts. The signed-in user and the current site are
 * static state that setUp resets.
 */
package com.fenvoza.links;

import static org.junit.Assert.assertEquals;

import com.fenvoza.contentcore.bl.CoreDataUserBL;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.framework.User;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.template.TemplateContext;
import com.fenvoza.framework.template.exception.TemplateRuntimeException;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.links.item.FriendLinkAPIMethod;
import com.fenvoza.links.tag.CmsLinksTag;
import com.fenvoza.links.ui.LinkUI;
import com.fenvoza.platform.api.APIRequest;
import com.fenvoza.platform.api.APIResponse;
import com.fenvoza.platform.bl.PrivBL;
import com.fenvoza.schema.ZCSite;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Before;
import org.junit.Test;

public class LinkTest {
	@Before
	public void setUp() {
		// Empties every table the tests write, so counts and max(ID) start from nothing.
		for (String table : new String[] { "ZCLinkGroup", "ZCLink", "ZCResources", "ZCResourceRela", "ZDPrivilege" }) {
			new Q("delete from " + table).execute();
		}
		signIn("admin");
		SiteBL.setCurrentSite(1);
	}

	/**
	 * Privileges are loaded here, so after a grant is inserted the user must sign in again for it
	 * to count.
	 */
	static void signIn(String user) {
		User.setUserName(user);
		User.setPrivilege(PrivBL.getUserPriv(user));
	}

	/**
	 * Each value splits at its first '=': "IDs=5 or 1=1" gives the key IDs and the value "5 or
	 * 1=1", and "columns=" gives an empty value.
	 */
	static LinkUI ui(String... values) {
		LinkUI ui = new LinkUI();
		for (String v : values) {
			ui.Request.put(v.split("=")[0], v.substring(v.indexOf('=') + 1));
		}
		return ui;
	}

	static Mapx<String, Object> call(String method, String... values) throws Exception {
		LinkUI ui = ui(values);
		LinkUI.class.getMethod(method).invoke(ui);
		return ui.Response;
	}

	static DataTable grid(String method, String... values) throws Exception {
		DataGridAction dga = new DataGridAction(0, 0);
		LinkUI.class.getMethod(method, DataGridAction.class).invoke(ui(values), dga);
		return dga.data;
	}

	/**
	 * The argument follows from as SQL text, so it may hold a where clause.
	 */
	static int count(String tableAndWhere) {
		return new Q("select count(*) from " + tableAndWhere).executeInt();
	}

	/**
	 * The code is the lowercased name, and the ID is then found by name, so names must be unique.
	 */
	static long addGroup(String name) throws Exception {
		call("addLinkGroup", "Name=" + name, "Code=" + name.toLowerCase());
		return new Q("select ID from ZCLinkGroup where Name=?", name).executeInt();
	}

	/**
	 * LinkGroupID and Name go in after the extra values and replace any given there. The new ID is
	 * taken as the largest in ZCLink.
	 */
	static long addLink(long group, String name, String... values) throws Exception {
		LinkUI ui = ui(values);
		ui.Request.put("LinkGroupID", group);
		ui.Request.put("Name", name);
		ui.addLink();
		return new Q("select max(ID) from ZCLink").executeInt();
	}

	@Test
	public void linkGroupsAreAddedEditedListedAndDeletedWithTheirLinks() throws Exception {
		long group = addGroup("Partners"), other = addGroup("Other");
		addLink(group, "A", "ResourceID=7");
		long kept = addLink(other, "B", "ResourceID=8");
		// Code stays partners, so keeping a group's own code must not count as a duplicate.
		assertEquals(1, call("editLinkGroup", "ID=" + group, "Name=Friends", "Code=partners").get("Status"));
		assertEquals(2, grid("getLinkGroupGrid").getRowCount());
		assertEquals("Friends", call("initLinkGroup", "ID=" + group).get("Name"));
		// Deleting the group is expected to take its link and that link's resource relation with
		// it, leaving the other group's link and relation.
		assertEquals(1, call("delLinkGroup", "IDs=" + group).get("Status"));
		assertEquals(other, new Q("select ID from ZCLinkGroup").executeInt());
		assertEquals(kept, new Q("select ID from ZCLink").executeInt());
		assertEquals(kept, new Q("select RelaID from ZCResourceRela").executeInt());
	}

	@Test
	public void linksAreAddedEditedListedSortedAndDeleted() throws Exception {
		long group = addGroup("G");
		// Expected: initLink takes resource 7's path under site 1's preview prefix, giving
		// preview/1/res/a.png. The grid prefixes a relative ImagePath, giving
		// preview/1/upload/a.png, and keeps an http one as it is.
		new Q("insert into ZCResources values (7, 'res/a.png')").execute();
		long a = addLink(group, "A", "ImagePath=upload/a.png", "ResourceID=7");
		long b = addLink(group, "B", "ImagePath=http://img/b.png");
		assertEquals("preview/1/res/a.png", call("initLink", "ID=" + a).get("ImageSrc"));
		assertEquals(1, call("editLink", "ID=" + b, "LinkGroupID=" + group, "Name=B2").get("Status"));
		// Moving B to order 1 should put it in row 0 of the grid.
		assertEquals(1, call("sortColumn", "ID=" + b, "LinkGroupID=" + group, "TargetOrderFlag=1").get("Status"));
		DataTable dt = grid("getLinkListGrid", "LinkGroupID=" + group);
		assertEquals("B2 http://img/b.png", dt.getString(0, "Name") + " " + dt.getString(0, "ImageSrc"));
		assertEquals("preview/1/upload/a.png", dt.getString(1, "ImageSrc"));
		assertEquals(1, call("delLinks", "IDs=" + a + "," + b, "LinkGroupID=" + group).get("Status"));
		assertEquals(0, count("ZCLink") + count("ZCResourceRela where ResourceID=7"));
	}

	@Test
	public void getLinksListsTheCurrentSitesGroups() throws Exception {
		addGroup("G");
		SiteBL.setCurrentSite(2);
		addGroup("H");
		assertEquals("{Code=h, Name=H}", new LinkUI().getLinks().toString());
	}

	@Test
	public void friendLinkListsGroupsOfTheSiteWithTheColumnsAsked() throws Exception {
		addGroup("G");
		SiteBL.setCurrentSite(2);
		long h = addGroup("H");
		// A SiteID that is not a number is expected to give both groups, seen as two '{' in the
		// text, one per row.
		assertEquals("1 [ID, Name] {ID=" + h + ", Name=H}", api("SiteID=2", "columns=ID,Name"));
		assertEquals(2, api("SiteID=x", "columns=").split("\\{").length - 1);
	}

	static String api(String... values) {
		APIRequest request = new APIRequest();
		request.getParameters().putAll(ui(values).Request);
		APIResponse response = new APIResponse();
		new FriendLinkAPIMethod().execute(request, response);
		return response.status + " " + response.dataTable.columns + " " + response.dataTable;
	}

	static CmsLinksTag tag(String code, boolean site) {
		CmsLinksTag tag = new CmsLinksTag();
		TemplateContext context = new TemplateContext();
		if (site) {
			context.put("Site", ui("ID=1", "URL=http://site/").Request);
		}
		tag.setContext(context);
		tag.setCode(code);
		return tag;
	}

	@Test
	public void cmsLinkListsTheGroupsLinksByCountBeginAndPageOrFailsWithoutSiteOrKnownCode() throws Exception {
		long group = addGroup("G");
		addLink(group, "A", "ImagePath=a.png");
		addLink(group, "B", "ImagePath=http://img/b.png");
		addLink(group, "C");
		addLink(group, "D");
		// Count 1 with begin 2, and page size 3 in page mode, should each give three of the four
		// links.
		CmsLinksTag tag = tag("g", true);
		tag.setCount(1);
		tag.setBegin(2);
		tag.prepareData();
		assertEquals(3, tag.getData().getRowCount());
		assertEquals("http://site/a.png http://img/b.png", tag.getData().getString(0, "ImagePath") + " " + tag.getData().getString(1, "ImagePath"));
		tag = tag("g", true);
		tag.setPage(true);
		tag.setPageSize(3);
		tag.prepareData();
		assertEquals(3, tag.getData().getRowCount());
		// Expected, in order: no Site in the context, an empty code, and a code that no group of
		// site 1 has.
		assertEquals("Contentcore.SiteIDNotFound Contentcore.AliasNotFound No link group has this code in this site.",
				fails(tag("g", false)) + " " + fails(tag("", true)) + " " + fails(tag("x", true)));
	}

	static String fails(CmsLinksTag tag) {
		try {
			tag.prepareData();
			return "no failure";
		} catch (TemplateRuntimeException e) {
			return e.getMessage();
		}
	}

	@Test
	public void siteDeleteRemovesOnlyThatSitesGroupsAndLinks() throws Exception {
		addLink(addGroup("G"), "A");
		// 500 more site-1 groups, with IDs 100001 to 100500, give the delete many groups to
		// remove.
		new Q("insert into ZCLinkGroup (ID, SiteID) select X + 100000, 1 from system_range(1, 500)").execute();
		SiteBL.setCurrentSite(2);
		addLink(addGroup("H"), "B");
		Transaction tran = new Transaction();
		// The tables are checked only after the transaction commits: H and site 2's link should
		// remain.
		new LinkCoreDataUser().onSiteDelete(new ZCSite(1), tran);
		assertEquals(true, tran.commit());
		assertEquals("1 1", count("ZCLinkGroup") + " " + count("ZCLink where SiteID=2"));
	}

	@Test
	public void exportThenImportCopiesGroupsAndLinksToTheNewSiteUnderNewIDs() throws Exception {
		long group = addGroup("G");
		long link = addLink(group, "A", "ResourceID=7");
		File file = File.createTempFile("links", ".dat");
		Mapx<String, Mapx<String, String>> map = new Mapx<>();
		map.put("ZCSite.ID", new Mapx<>());
		// Site ID 1 becomes 2, and the import should record the old-to-new group IDs under
		// ZCLinkGroup.ID in this map.
		map.get("ZCSite.ID").put("1", "2");
		Transaction tran = new Transaction();
		try (RandomAccessFile braf = new RandomAccessFile(file, "rw")) {
			new LinkCoreDataUser().onDataExport(1, braf);
			braf.seek(0);
			CoreDataUserBL.importFromBraf(braf, new LinkCoreDataUser(), map, tran);
		}
		assertEquals(true, tran.commit());
		file.delete();
		long newGroup = new Q("select ID from ZCLinkGroup where SiteID=2").executeInt();
		assertEquals("{" + group + "=" + newGroup + "}", map.get("ZCLinkGroup.ID").toString());
		// The copy keeps ResourceID 7 but gets a new ID, site 2 and the new group.
		assertEquals(1, count("ZCLink where SiteID=2 and ResourceID=7 and LinkGroupID=" + newGroup + " and ID<>" + link));
	}

	@Test
	public void aDuplicateNameOrCodeIsRefusedOnAddAndOnEdit() throws Exception {
		long g = addGroup("G");
		addGroup("H");
		// A taken name or code is refused on add and when G is renamed to H's name or code; the
		// count shows nothing was added.
		assertEquals("A link group of this name already exists.<br/>", call("addLinkGroup", "Name=G", "Code=new").get("Message"));
		assertEquals("A link group of this code already exists.", call("addLinkGroup", "Name=New", "Code=g").get("Message"));
		assertEquals(0, call("editLinkGroup", "ID=" + g, "Name=G", "Code=h").get("Status"));
		assertEquals(0, call("editLinkGroup", "ID=" + g, "Name=H", "Code=g").get("Status"));
		assertEquals(2, count("ZCLinkGroup"));
	}

	@Test
	public void aLinkNeedsItsOwnGroup() throws Exception {
		long g = addGroup("G"), h = addGroup("H");
		long link = addLink(g, "A");
		// A link needs a group, and an edit, sort or delete that names group H for G's link should
		// fail or change nothing.
		assertEquals(0, call("addLink", "Name=B").get("Status"));
		assertEquals(0, call("editLink", "ID=" + link, "LinkGroupID=" + h, "Name=C").get("Status"));
		assertEquals(0, call("sortColumn", "ID=" + link, "LinkGroupID=" + h, "TargetOrderFlag=1").get("Status"));
		call("delLinks", "IDs=" + link, "LinkGroupID=" + h);
		assertEquals(0, grid("getLinkListGrid").getRowCount());
		assertEquals("A", grid("getLinkListGrid", "LinkGroupID=" + g).getString(0, "Name"));
	}

	@Test
	public void idsThatFailTheCheckDeleteNothing() throws Exception {
		long g = addGroup("G");
		addLink(g, "A");
		// An ID list with SQL after the number, and an empty one, should both be refused with
		// nothing deleted.
		Mapx<String, Object> group = call("delLinkGroup", "IDs=" + g + " or 1=1"), links = call("delLinks", "IDs=", "LinkGroupID=" + g);
		assertEquals("Choose the link groups to delete first.", group.get("Message"));
		assertEquals("Choose the links to delete first.", links.get("Message"));
		assertEquals(0, group.get("Status"));
		assertEquals(0, links.get("Status"));
		assertEquals(2, count("ZCLinkGroup") + count("ZCLink"));
	}

	@Test
	public void aUserWhoIsNotTheAdminSeesTheGroupsGrantedAndAdded() throws Exception {
		addGroup("G");
		long h = addGroup("H");
		// bob sees nothing until he is granted H. After signing in again and adding I, he should
		// see H and I, but not G.
		signIn("bob");
		assertEquals(0, grid("getLinkGroupGrid").getRowCount());
		new Q("insert into ZDPrivilege values ('bob', ?)", "com.fenvoza.cms.Link." + h).execute();
		signIn("bob");
		addGroup("I");
		assertEquals(2, grid("getLinkGroupGrid").getRowCount());
	}
}
