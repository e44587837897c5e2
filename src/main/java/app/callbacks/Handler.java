/*
 * Single type usable both as an AndroidX Consumer and LiveData Observer.
 */
package app.callbacks;

import androidx.core.util.Consumer;
import androidx.lifecycle.Observer;

public interface Handler extends Consumer, Observer {

}
