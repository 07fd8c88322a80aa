/*
 * Callbacks that an ad reports through when it is clicked or closed.
 */
package ads;

public interface AdActionListener {
    void onClick();

    void onClose();
}
