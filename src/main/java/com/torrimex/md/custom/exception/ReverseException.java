/*
 * Checked exception for reverse failures, built from a message, a cause or both, each passed
 * unchanged to Exception.
 */
package com.torrimex.md.custom.exception;

public class ReverseException extends Exception{

  private static final long serialVersionUID = 1L;
  public ReverseException(String message,final Exception e){
    super(message,e);
  }
  public ReverseException(final String message){
    super(message);
  }
  public ReverseException(final Throwable cause){
    super(cause);
  }


}
