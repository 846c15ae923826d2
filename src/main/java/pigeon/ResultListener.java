/*
 * Callback that receives one outcome.
 */
package pigeon;

import result.Outcome;

public interface ResultListener {
    void onResult(Outcome outcome);
}
