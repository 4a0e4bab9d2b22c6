// The host's stand-in: what the host calls when sites and catalogs change and when data is exported or imported.
package com.fenvoza.contentcore;

import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.schema.ZCCatalog;
import com.fenvoza.schema.ZCSite;

import java.io.RandomAccessFile;

public abstract class AbstractCoreDataUser {
	public static class VerifyMapping {
		final String mapKey;
		final boolean verify;

		public VerifyMapping(AbstractCoreDataUser user, String mapKey, boolean verify) {
			this.mapKey = mapKey;
			this.verify = verify;
		}
	}

	public abstract void onSiteDelete(ZCSite site, Transaction tran);

	public abstract void onDataExport(long siteID, RandomAccessFile braf);

	public abstract void onDataImport(Mapx<String, Mapx<String, String>> map, String tableName, DataTable dt, Transaction tran);

	public abstract void onCatalogDataExport(long catalogID, Q wherePart, RandomAccessFile braf);

	public abstract void onCatalogDataImport(Mapx<String, Mapx<String, String>> map, ZCCatalog catalog, String tableName, DataTable dt,
			Transaction tran);

	public int getStartIndex(int total, int pageSize) {
		return Math.floorDiv(total - 1, pageSize);
	}

	public void setChangeData(Mapx<String, Mapx<String, String>> map, DataTable dt, Mapx<String, VerifyMapping> mapping) {
		for (DataRow row : dt) {
			mapping.forEach((column, m) -> {
				Mapx<String, String> ids = map.get(m.mapKey);
				String id = ids == null ? null : ids.get(row.getString(column));
				if (id != null) {
					row.set(column, id);
				} else if (m.verify) {
					throw new IllegalStateException(column + " " + row.getString(column) + " has no new value in " + m.mapKey);
				}
			});
		}
	}
}
