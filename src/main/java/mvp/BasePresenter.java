/*
 * Empty marker interface for presenters, with no methods.
 */
package mvp;

public interface BasePresenter {
}
