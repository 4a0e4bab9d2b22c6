// The host's stand-in: a list of DAO rows.
package com.fenvoza.framework.orm;

import java.util.ArrayList;

public class DAOSet<T> extends ArrayList<T> {
}
