package com.fenvoza.links;

import com.fenvoza.framework.extend.plugin.AbstractPlugin;
import com.fenvoza.framework.extend.plugin.PluginException;

/**
 * Plugin with ID com.fenvoza.links; start and stop do nothing.
 */
public class LinkPlugin extends AbstractPlugin {
	public static final String ID = "com.fenvoza.links";

	public LinkPlugin() {
	}

	/**
	 * 运行插件
	 */
	public void start() throws PluginException {
	}

	/**
	 * 停止插件
	 */
	public void stop() throws PluginException {
	}
}
