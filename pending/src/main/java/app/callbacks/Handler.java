package app.callbacks;

import functions.Observer;

/**
 * Combines the Consumer and Observer contracts in one type.
 */
public interface Handler extends Consumer, Observer {

}
