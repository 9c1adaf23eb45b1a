/*
 * A checked exception that carries only a message, so callers must catch or declare it.
 */
package lib.ads.com.error;

public class PayloadException extends Exception {

  public PayloadException(String errorMessage) {
    super(errorMessage);
  }

}
