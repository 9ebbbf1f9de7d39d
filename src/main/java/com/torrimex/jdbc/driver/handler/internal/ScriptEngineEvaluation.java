/*
 * Builds a JdbcHandler and JdbcListener from a script through javax.script. The language name
 * selects a ScriptEngine and the script is evaluated once. Each non-null name is then evaluated as
 * an expression in that engine and cast to the expected type. A null name leaves its field unset,
 * and a result of the wrong type fails the cast outside the SQLException wrapping.
 */
package com.torrimex.jdbc.driver.handler.internal;

import com.torrimex.jdbc.driver.handler.JdbcHandler;
import com.torrimex.jdbc.driver.handler.JdbcListener;

import java.sql.SQLException;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

public class ScriptEngineEvaluation {

  JdbcHandler handler;
  JdbcListener listener;

  public JdbcHandler getHandler() {
    return handler;
  }

  public JdbcListener getListener() {
    return listener;
  }

  public void initJdbcHandler(final String language, final String hookName, final String script,
      final String listenerName) throws SQLException {
    final ScriptEngineManager _manager = new ScriptEngineManager();
    // An unknown language gives a null engine, reported as SQLException. ScriptException is wrapped in SQLException.
    final ScriptEngine _engine = _manager.getEngineByName(language);
    if (_engine == null) {
      throw new SQLException("No script engine for language: " + language);
    }
    try {
      _engine.eval(script);
      if (hookName != null) {
        // Reading hookName here works because the script's definitions stay in the engine's
        // default context between eval calls.
        this.handler = (JdbcHandler) _engine.eval(hookName + ";");
      }

      if (listenerName != null) {
        this.listener = (JdbcListener) _engine.eval(listenerName + ";");
      }
    } catch (final ScriptException e) {
      throw new SQLException(e);
    }
  }

}
