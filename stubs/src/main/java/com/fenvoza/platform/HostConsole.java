// The host's stand-in: a console that does the host's part, one command a line, and runs each job of the plug-in.
package com.fenvoza.platform;

import com.fenvoza.contentcore.bl.CoreDataUserBL;
import com.fenvoza.contentcore.bl.SiteBL;
import com.fenvoza.framework.UIFacade;
import com.fenvoza.framework.User;
import com.fenvoza.framework.annotation.Alias;
import com.fenvoza.framework.collection.Mapx;
import com.fenvoza.framework.data.Q;
import com.fenvoza.framework.data.Transaction;
import com.fenvoza.framework.template.TemplateContext;
import com.fenvoza.framework.ui.control.DataGridAction;
import com.fenvoza.links.LinkCoreDataUser;
import com.fenvoza.links.LinkPlugin;
import com.fenvoza.links.LinkPriv;
import com.fenvoza.links.item.FriendLinkAPIMethod;
import com.fenvoza.links.item.LinkModulePriv;
import com.fenvoza.links.item.LinkTemplateEditorTool;
import com.fenvoza.links.tag.CmsLinksTag;
import com.fenvoza.links.ui.LinkUI;
import com.fenvoza.platform.api.APIRequest;
import com.fenvoza.platform.api.APIResponse;
import com.fenvoza.platform.bl.PrivBL;
import com.fenvoza.schema.ZCSite;

import java.io.RandomAccessFile;
import java.lang.reflect.Method;
import java.util.Scanner;

public class HostConsole {
	static final TemplateContext context = new TemplateContext();

	public static void main(String[] args) throws Exception {
		LinkPlugin plugin = new LinkPlugin();
		plugin.start();
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) {
			String[] line = (in.nextLine().trim() + " ").split(" ", 2);
			try {
				System.out.println(line[0].isEmpty() ? "" : run(line[0], line[1].trim(), line[1].split(" ")));
			} catch (Exception e) {
				System.out.println("error: " + String.valueOf((e.getCause() != null ? e.getCause() : e).getMessage()).replace('\n', ' '));
			}
		}
		plugin.stop();
	}

	static Mapx<String, Object> values(String text) {
		Mapx<String, Object> map = new Mapx<>();
		for (String pair : text.split("\\s+(?=\\w+=)")) {
			if (pair.contains("=")) {
				map.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
			}
		}
		return map;
	}

	static Object run(String command, String rest, String[] a) throws Exception {
		Mapx<String, Object> values = values(rest);
		Transaction tran = new Transaction();
		LinkCoreDataUser dataUser = new LinkCoreDataUser();
		CmsLinksTag tag = new CmsLinksTag();
		switch (command) {
		case "user":
			User.setUserName(a[0]);
			User.setPrivilege(PrivBL.getUserPriv(a[0]));
			return a[0] + ": " + User.getPrivilege();
		case "site":
			SiteBL.setCurrentSite(Long.parseLong(a[0]));
			context.put("Site", values("ID=" + rest.replace(" ", " URL=")));
			return context.get("Site");
		case "sql":
			return rest.toLowerCase().startsWith("select") ? new Q(rest).fetch() : new Q(rest).execute() + " rows";
		case "api":
			APIRequest request = new APIRequest();
			request.getParameters().putAll(values);
			APIResponse response = new APIResponse();
			new FriendLinkAPIMethod().execute(request, response);
			return response;
		case "tag":
			tag.setContext(context);
			context.setPageIndex((int) values.getLong("PageIndex"));
			for (Method m : tag.getClass().getMethods()) {
				String v = (String) values.get(m.getName().substring(3));
				if (m.getName().startsWith("set") && v != null) {
					Class<?> t = m.getParameterTypes()[0];
					m.invoke(tag, t == int.class ? Integer.valueOf(v) : t == boolean.class ? Boolean.valueOf(v) : v);
				}
			}
			tag.prepareData();
			return tag.getData();
		case "export":
			try (RandomAccessFile braf = new RandomAccessFile(a[1], "rw")) {
				braf.setLength(0);
				dataUser.onDataExport(Long.parseLong(a[0]), braf);
				return "exported " + braf.length() + " bytes";
			}
		case "import":
			Mapx<String, Mapx<String, String>> map = new Mapx<>();
			map.put("ZCSite.ID", new Mapx<>());
			map.get("ZCSite.ID").put(a[1], a[2]);
			try (RandomAccessFile braf = new RandomAccessFile(a[0], "r")) {
				CoreDataUserBL.importFromBraf(braf, dataUser, map, tran);
			}
			return tran.commit() ? "imported " + map : "import failed";
		case "deletesite":
			dataUser.onSiteDelete(new ZCSite(Long.parseLong(a[0])), tran);
			return tran.commit() ? "site " + a[0] + " deleted" : "delete failed";
		case "info":
			LinkModulePriv module = new LinkModulePriv();
			LinkTemplateEditorTool tool = new LinkTemplateEditorTool();
			FriendLinkAPIMethod api = new FriendLinkAPIMethod();
			return "plugin " + LinkPlugin.ID + "\nmenu " + new LinkPriv().items + "\nmodule " + module.getPrefix() + " " + module.subPrivs + " "
					+ module.getListTableName() + "\ntool " + tool.getIcon() + " " + tool.getConfigURL() + "\napi " + api.getExtendItemID()
					+ " params " + api.params + " outputs " + api.outputs + "\ntag " + tag.getPrefix() + ":" + tag.getTagName() + " "
					+ tag.getTagAttrs() + " " + tag.getEditURL() + "\ncoredata " + dataUser.getExtendItemName() + " " + String.join(",", dataUser.getTableNames());
		}
		Class<?> ui = LinkUI.class;
		if (command.startsWith(ui.getAnnotation(Alias.class).value() + ".")) {
			UIFacade facade = (UIFacade) ui.getDeclaredConstructor().newInstance();
			facade.Request.putAll(values);
			for (Method m : ui.getMethods()) {
				if (m.getName().equals(command.substring(command.indexOf('.') + 1))) {
					if (m.getParameterCount() == 0) {
						Object result = m.invoke(facade);
						return result != null ? result : facade.Response;
					}
					DataGridAction action = (DataGridAction) m.getParameterTypes()[0].getConstructor(int.class, int.class)
							.newInstance((int) values.getLong("PageSize"), (int) values.getLong("PageIndex"));
					m.invoke(facade, action);
					return "total " + action.total + "\n" + action.data;
				}
			}
		}
		throw new IllegalArgumentException("unknown command " + command);
	}
}
