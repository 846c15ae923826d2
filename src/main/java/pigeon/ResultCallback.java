/*
 * Callback that receives one outcome.
 */
package pigeon;

import result.Outcome;

public interface ResultCallback {
    void onResult(Outcome outcome);
}
