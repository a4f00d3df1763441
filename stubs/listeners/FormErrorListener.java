/*
 * Stand-in for the consent SDK's listener told why a consent update or form load failed.
 */
package listeners;

import models.RequestError;

public interface FormErrorListener {
    void onFailure(RequestError error);
}
