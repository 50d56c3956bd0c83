package app.history;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps an ordered list of played item URLs. The oldest entries come first, and each URL appears
 * at most once.
 */
public interface HistoryManager {

  public interface HistoryListener {

    void onChanged();
  }

  /** Starts listening to the queue to record the played items. */
  void start();

  void addListener(@NotNull final HistoryListener listener);

  void removeListener(@NotNull final HistoryListener listener);

  @NotNull
  List<String> getHistory();

  void clear();
}
