package app.callbacks;

import actions.DefinitionFunction;

/**
 * Combines the Callback and DefinitionFunction contracts in one type.
 */
public interface Action extends Callback, DefinitionFunction {
}
