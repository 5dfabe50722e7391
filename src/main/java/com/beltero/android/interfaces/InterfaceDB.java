/*
 * Database contract: run raw SQL, run a batch of statements, or query rows as string-to-string
 * maps.
 */
package com.beltero.android.interfaces;

import java.util.HashMap;
import java.util.List;

public interface InterfaceDB {
	public void excuteSql(String string);

	public List<HashMap<String, String>> queryData(String str);

	public void executeSqlByBatch(List<String> sqlList);
}
