/*
 * Empty view marker interface with one type parameter and no methods.
 */
package mvp;

public interface BaseView<T> {
}
