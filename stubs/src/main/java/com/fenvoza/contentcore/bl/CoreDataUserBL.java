// The host's stand-in: writes exported tables to the export file, reads them back and queues imported rows.
package com.fenvoza.contentcore.bl;

import com.fenvoza.contentcore.AbstractCoreDataUser;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.DataRow;
import com.fenvoza.framework.data.DataTable;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.orm.DAO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;

public class CoreDataUserBL {
	public static void writeToBraf(DataTable dt, Class<?> daoClass, RandomAccessFile braf) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new ObjectOutputStream(bytes).writeObject(dt);
			braf.writeUTF(daoClass.getSimpleName());
			braf.writeInt(bytes.size());
			braf.write(bytes.toByteArray());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void importFromBraf(RandomAccessFile braf, AbstractCoreDataUser user, Mapx<String, Mapx<String, String>> map, Transaction tran)
			throws IOException, ClassNotFoundException {
		while (braf.getFilePointer() < braf.length()) {
			String table = braf.readUTF();
			byte[] bytes = new byte[braf.readInt()];
			braf.readFully(bytes);
			user.onDataImport(map, table, (DataTable) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject(), tran);
		}
	}

	public static void importDataTable(Class<? extends DAO<?>> daoClass, DataTable dt, Transaction tran) {
		for (DataRow row : dt) {
			try {
				DAO<?> dao = daoClass.getDeclaredConstructor().newInstance();
				dao.setValue(row);
				tran.add(dao, 1);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
