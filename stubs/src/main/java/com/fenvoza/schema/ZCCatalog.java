// The host's stand-in: a catalog of a site.
package com.fenvoza.schema;

public class ZCCatalog {
}
