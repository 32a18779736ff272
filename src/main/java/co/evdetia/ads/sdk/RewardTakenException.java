package co.evdetia.ads.sdk;

/**
 * Occurs when user tries to take a reward twice
 */
public final class RewardTakenException extends Exception {
  /**
   * The message is fixed; callers cannot pass their own.
   */
  public RewardTakenException() {
    super("Reward is already taken");
  }
}
