/*
 * Evaluates a script with Apache BSF, then fetches the objects the script defined under hookName
 * and listenerName by evaluating "return <name>;" in the same BSFManager. Those objects become the
 * JdbcHandler and JdbcListener that the getters return. The script has to run first so that those
 * names exist, and any BSFException becomes SQLException.
 */
package com.torrimex.jdbc.driver.handler.internal;

import com.torrimex.jdbc.driver.handler.JdbcHandler;
import com.torrimex.jdbc.driver.handler.JdbcListener;

import java.sql.SQLException;

import org.apache.bsf.BSFException;
import org.apache.bsf.BSFManager;

public class BSFEvaluation {

  /**
   * Both fields stay null until initJdbcHandler runs, and also when the matching name passed to it
   * is null.
   */
  JdbcHandler handler;
  JdbcListener listener;

  public JdbcHandler getHandler() {
    return handler;
  }

  public JdbcListener getListener() {
    return listener;
  }

  public void initJdbcHandler(final ClassLoader cl, final String language, final String hookName, final String script,
      final String listenerName) throws SQLException {
    final BSFManager bsf = new BSFManager();
    if (cl != null) {
      bsf.setClassLoader(cl);
    }
    try {
      bsf.eval(language, "String", -1, -1, script);
      if (hookName != null) {
        final Object obj = bsf.eval(language, "String", -1, -1, "return " + hookName + ";");
        this.handler = (JdbcHandler) obj;
      }

      if (listenerName != null) {
        final Object obj = bsf.eval(language, "String", -1, -1, "return " + listenerName + ";");
        this.listener = (JdbcListener) obj;
      }
    } catch (final BSFException e) {
      throw new SQLException(e);
    }
  }

}
