// The host's stand-in: a plug-in's failure.
package com.fenvoza.framework.extend.plugin;

public class PluginException extends Exception {
}
