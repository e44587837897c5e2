package inject;

/**
 * What a bottom sheet's Koin scope may provide ({@link app.ui.lazy.FragmentProvider} with a kind
 * other than 0); no module defines one, and no sheet asks for it.
 */
public interface SheetDependency {
}
