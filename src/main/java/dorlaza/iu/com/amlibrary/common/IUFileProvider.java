/*
 * Subclasses FileProvider unchanged, giving the library its own provider class.
 */
package dorlaza.iu.com.amlibrary.common;

import androidx.core.content.FileProvider;

public class IUFileProvider  extends FileProvider {}
