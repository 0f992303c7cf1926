// Stand-in for the Play billing helper: it reaches no store and always answers "unpaid".
package sk.garnorio.games.fruitpokerii.iap.utils;

/**
 * Outcome of a billing call: a Play billing response code (0 is success) and a message.
 */
public class IabResult {

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == IabHelper.RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response " + response + ")";
	}
}
