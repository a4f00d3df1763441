/*
 * Stand-in for the consent SDK's callback told why a consent request failed.
 */
package callbacks;

import models.RequestError;

public interface ResultCallback {
    void onFailure(RequestError error);
}
