/*
 * Checked exception for execution failures; each constructor only hands its message and cause to
 * Exception.
 */
package com.torrimex.md.custom.exception;

public class ExecuteException extends Exception{

  private static final long serialVersionUID = 1L;
  /**
   * With an Exception argument this overload is chosen over the Throwable one, yet both behave the
   * same.
   */
  public ExecuteException(String message,final Exception e){
    super(message,e);
  }
  public ExecuteException(final Exception e){
    super(e);
  }
  public ExecuteException(){
    super();
  }
  public ExecuteException(final String message,final Throwable cause){
    super(message,cause);
  }
  public ExecuteException(final String message){
    super(message);
  }
  public ExecuteException(final Throwable cause){
    super(cause);
  }

}
