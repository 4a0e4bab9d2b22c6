/*
 * Connects link groups and links to site deletion, data import and data export; the catalog hooks
 * and onSiteCreate have empty bodies. Site deletion deletes and backs up groups and then links in
 * pages of 500 within the given transaction. Import gives each row a new ID and records an
 * old-to-new map under "ZCLinkGroup.ID" or "ZCLink.ID" in the shared map. setChangeData then
 * rewrites SiteID, LinkGroupID and ResourceID from the maps of the tables they point to. Export
 * writes the site's groups first, then the links joined to those groups.
 */
package com.fenvoza.links;

import com.fenvoza.contentcore.AbstractCoreDataUser;
import com.fenvoza.contentcore.bl.CoreDataUserBL;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.i18n.Lang;
import com.fenvoza.framework.orm.DAOSet;
import com.fenvoza.platform.util.NoUtil;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCLink;
import com.fenvoza.schema.ZCLinkGroup;
import com.fenvoza.schema.ZCSite;

import java.io.RandomAccessFile;

public class LinkCoreDataUser extends AbstractCoreDataUser {
	public static final String ID = "LinkCoreDataUser";

	/**
	 * ZCLink import reads the "ZCLinkGroup.ID" map that ZCLinkGroup import fills, so groups must
	 * be handled before links.
	 */
	private static final String[] tableNames = { "ZCLinkGroup", "ZCLink" };

	public LinkCoreDataUser() {
	}

	public String getExtendItemID() {
		return ID;
	}

	public String getExtendItemName() {
		return Lang.get("Links.LinkCoreDataUser");
	}

	public String[] getTableNames() {
		return tableNames;
	}

	public void onSiteDelete(ZCSite site, Transaction tran) {
		int total = new Q("select count(1) from ZCLinkGroup where SiteID=?", site.getID()).executeInt();
		// Pages of 500 are walked from the index getStartIndex gives for the total down to page 0.
		for (int i = getStartIndex(total, 500); i >= 0; i--) {
			DAOSet<ZCLinkGroup> set = new ZCLinkGroup().query(new Q("where SiteID=?", site.getID()), 500, i);
			tran.deleteAndBackup(set);
		}
		total = new Q("select count(1) from ZCLink where SiteID=?", site.getID()).executeInt();
		for (int i = getStartIndex(total, 500); i >= 0; i--) {
			DAOSet<ZCLink> set = new ZCLink().query(new Q("where SiteID=?", site.getID()), 500, i);
			tran.deleteAndBackup(set);
		}
	}

	public void onCatalogDelete(ZCCatalog catalog, Transaction tran) {
	}

	public void onCatalogMove(ZCCatalog catalog, String oldInnerCode, Transaction tran) {
	}

	public void onCatalogMerge(ZCCatalog catalog, ZCCatalog target, Transaction tran) {
	}

	public void onCatalogCreate(ZCCatalog catalog, Transaction tran) {
	}

	public void onCatalogEdit(ZCCatalog catalog, Transaction tran) {
	}

	public void onSiteCreate(ZCSite site, Transaction tran) {
	}

	public void onDataImport(Mapx<String, Mapx<String, String>> map, String tableName, DataTable dt, Transaction tran) {
		int total = dt.getRowCount();
		if (tableName.equalsIgnoreCase("ZCLinkGroup")) {
			Mapx<String, String> linkGroupIDs = new Mapx<String, String>();
			map.put("ZCLinkGroup.ID", linkGroupIDs);
			for (DataRow dr : dt) {
				String oldID = dr.getString("ID");
				// Each row gets a fresh LinkGroupID number, and its old ID is kept so that
				// imported links can point to the new group.
				dr.set("ID", NoUtil.getMaxID("LinkGroupID", total));
				linkGroupIDs.put(oldID, dr.getString("ID"));
			}
			Mapx<String, VerifyMapping> mapping = new Mapx<String, AbstractCoreDataUser.VerifyMapping>();
			// SiteID is rewritten through the map stored under "ZCSite.ID".
			mapping.put("SiteID", new AbstractCoreDataUser.VerifyMapping(this, "ZCSite.ID", true));
			setChangeData(map, dt, mapping);
			CoreDataUserBL.importDataTable(ZCLinkGroup.class, dt, tran);
		} else if (tableName.equalsIgnoreCase("ZCLink")) {
			Mapx<String, String> linkIDs = new Mapx<String, String>();
			map.put("ZCLink.ID", linkIDs);
			for (DataRow dr : dt) {
				String oldID = dr.getString("ID");
				dr.set("ID", NoUtil.getMaxID("LinkID", total));
				linkIDs.put(oldID, dr.getString("ID"));
			}
			Mapx<String, VerifyMapping> mapping = new Mapx<String, AbstractCoreDataUser.VerifyMapping>();
			mapping.put("SiteID", new AbstractCoreDataUser.VerifyMapping(this, "ZCSite.ID", true));
			// LinkGroupID is translated through the map built when ZCLinkGroup was imported, so
			// that table must already be in the map.
			mapping.put("LinkGroupID", new AbstractCoreDataUser.VerifyMapping(this, "ZCLinkGroup.ID", true));
			// ResourceID is remapped through "ZCResources.ID" with the flag false, while the other
			// two mappings pass true.
			mapping.put("ResourceID", new AbstractCoreDataUser.VerifyMapping(this, "ZCResources.ID", false));
			setChangeData(map, dt, mapping);
			CoreDataUserBL.importDataTable(ZCLink.class, dt, tran);
		}
	}

	public void onDataExport(long siteID, RandomAccessFile braf) {
		Q qbLinkGroup = new Q("select * from ZCLinkGroup where SiteID=?", siteID);
		int linkGroupTotal = new Q("select count(1) from ZCLinkGroup where SiteID=?", siteID).executeInt();
		// The loop stops once i*500 reaches the total, so 1200 groups give pages 0, 1 and 2, and
		// zero groups write nothing.
		for (int i = 0; i * 500 < linkGroupTotal; i++) {
			DataTable dt = qbLinkGroup.fetch(500, i);
			CoreDataUserBL.writeToBraf(dt, ZCLinkGroup.class, braf);
		}
		// Links are chosen through the SiteID of their group, not their own SiteID, so links whose
		// group is missing are not exported.
		Q qbLink = new Q("select L.* from ZCLinkGroup G inner join ZCLink L on L.LinkGroupID=G.ID where G.SiteID=?", siteID);
		int linkTotal = new Q("select count(1) from ZCLinkGroup G inner join ZCLink L on L.LinkGroupID=G.ID where G.SiteID=?", siteID)
				.executeInt();
		for (int i = 0; i * 500 < linkTotal; i++) {
			DataTable dt = qbLink.fetch(500, i);
			CoreDataUserBL.writeToBraf(dt, ZCLink.class, braf);
		}
	}

	@Override
	public void onCatalogDataExport(long catalogID, Q wherePart, RandomAccessFile braf) {
	}

	@Override
	public void onCatalogDataImport(Mapx<String, Mapx<String, String>> map, ZCCatalog catalog, String tableName, DataTable dt,
			Transaction tran) {
	}
}
