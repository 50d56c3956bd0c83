package app.analytics;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.firebase.abt.AbtException;
import com.google.firebase.abt.AbtExperimentInfo;
import com.google.firebase.inject.Provider;
import com.google.firebase.analytics.connector.AnalyticsConnector;

/**
 * Keeps the app's experiments in sync with the conditional user properties
 * stored by the Analytics SDK.
 */
public class ExperimentSync {

	private final String appId;
	private Integer maxUserProperties;
	private final Provider<AnalyticsConnector> analyticsProvider;

	public ExperimentSync(Context context, Provider<AnalyticsConnector> analyticsProvider, String appId) {
		this.analyticsProvider = analyticsProvider;
		this.appId = appId;
		this.maxUserProperties = null;
	}

	private void setProperty(AnalyticsConnector.ConditionalUserProperty property) {
		analyticsProvider.get().setConditionalUserProperty(property);
	}

	private void insertExperiments(List<AbtExperimentInfo> experiments) {
		// Seeded with the properties already stored, in the order the SDK returns them, so the
		// front of the queue is treated as the oldest and evicted first.
		Deque<AnalyticsConnector.ConditionalUserProperty> experimentQueue =
			new ArrayDeque<>(getExistingProperties());
		// The limit is read once per call and cached for the object's lifetime, so later SDK
		// changes to it are not picked up.
		int limit = getMaxUserProperties();

		for (AbtExperimentInfo experiment : experiments) {
			// Before adding a property, check whether the maximum number of
			// experiment properties are already set.
			while (experimentQueue.size() >= limit) {
				// Clear the oldest conditional user property.
				clearProperty(experimentQueue.pollFirst().name);
			}

			// Add the condition user property to the experiment
			// queue.
			AnalyticsConnector.ConditionalUserProperty property =
				experiment.toConditionalUserProperty(this.appId);
			// Set before being queued so the queue mirrors what the SDK now holds.
			setProperty(property);
			experimentQueue.offer(property);
		}
	}

	/**
	 * Fails on the first malformed map, before any property is touched, so a bad list leaves the
	 * stored experiments unchanged.
	 */
	private static List<AbtExperimentInfo> parseExperiments(List<Map<String, String>> experimentDefinitions)
		throws AbtException {
		List<AbtExperimentInfo> experiments =
			new ArrayList<>();
		for (Map<String, String> experimentMap : experimentDefinitions) {
			experiments.add(AbtExperimentInfo.fromMap(experimentMap));
		}
		return experiments;
	}

	/**
	 * Returns the existing experiment properties.
	 *
	 * @return existing experiments
	 */
	private List<AnalyticsConnector.ConditionalUserProperty> getExistingProperties() {
		// An empty prefix is passed, so every conditional property of this app counts as an
		// experiment.
		return analyticsProvider.get().getConditionalUserProperties(this.appId, "");
	}

	private ArrayList<AbtExperimentInfo> filterNewExperiments(
		List<AbtExperimentInfo> newExperiments,
		Set<String> existingProperties) {
		ArrayList<AbtExperimentInfo> filteredExperiments =
			new ArrayList<>();
		for (AbtExperimentInfo experiment : newExperiments) {
			// Matching is by experiment id against stored property names; an experiment already
			// stored is not set again, even if its other fields changed.
			if (!existingProperties.contains(experiment.getExperimentId())) {
				filteredExperiments.add(experiment);
			}
		}
		return filteredExperiments;
	}

	private ArrayList<AnalyticsConnector.ConditionalUserProperty> filterNewProperties(
		List<AnalyticsConnector.ConditionalUserProperty> existingProperties,
		Set<String> newExperimentIds) {
		ArrayList<AnalyticsConnector.ConditionalUserProperty> filteredProperties =
			new ArrayList<>();
		for (AnalyticsConnector.ConditionalUserProperty property : existingProperties) {
			// Keeps only stored properties absent from the new set; these are the ones to clear.
			if (!newExperimentIds.contains(property.name)) {
				filteredProperties.add(property);
			}
		}
		return filteredProperties;
	}



	/**
	 * The maximum number of user properties that the Analytics SDK can
	 * record.
	 * @return the maximum number of user properties
	 */
	private int getMaxUserProperties() {
		// lazy-load it
		if (this.maxUserProperties == null) {
			this.maxUserProperties = analyticsProvider.get().getMaxUserProperties(appId);
		}
		return this.maxUserProperties;
	}

	private void clearProperty(String propertyName) {
		// Only the name is passed; the other two arguments are left null.
		analyticsProvider.get().clearConditionalUserProperty(propertyName, null, null);
	}

	private void clearProperties(Collection<AnalyticsConnector.ConditionalUserProperty> propertiesToClear) {
		for (AnalyticsConnector.ConditionalUserProperty curProperty : propertiesToClear) {
			clearProperty(curProperty.name);
		}
	}

	private void replaceExperiments(List<AbtExperimentInfo> newExperiments) throws AbtException  {
		// An empty list means no experiments, so everything stored is cleared.
		if (newExperiments.isEmpty()) {
			clearExperiments();
			return;
		}
		Set<String> newExperimentIds = new HashSet<>();
		for (AbtExperimentInfo experiment : newExperiments) {
			newExperimentIds.add(experiment.getExperimentId());
		}

		List<AnalyticsConnector.ConditionalUserProperty> existingProperties =
			getExistingProperties();
		Set<String> existingExperimentIds = new HashSet<>();
		for (AnalyticsConnector.ConditionalUserProperty property : existingProperties) {
			existingExperimentIds.add(property.name);
		}

		// Clearing stale properties first frees slots, so fewer of the new ones force evictions in
		// insertExperiments.
		clearProperties(filterNewProperties(existingProperties, newExperimentIds));
		insertExperiments(filterNewExperiments(newExperiments, existingExperimentIds));
	}

	private void ensureSdkAvailable() throws AbtException {
		// Checks that the provider returns an SDK; every public entry point runs this before any
		// other SDK call.
		if (analyticsProvider.get() == null) {
			throw new AbtException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
		}
	}

	/**
	 * Clears the experiments that are currently active in the app.
	 */
	public void clearExperiments() throws AbtException {
		ensureSdkAvailable();
		clearProperties(getExistingProperties());
	}


	/**
	 * Sets the experiments to exactly the given set of experiments by clearing existing
	 * experiments and setting new ones.
	 *
	 * @param replacementExperiments the experiment definitions to be set
	 */
	public void setExperiments(List<Map<String, String>> replacementExperiments)
		throws AbtException {
		ensureSdkAvailable();
		// Null is rejected here, while an empty list is valid and clears all experiments.
		if (replacementExperiments == null) {
			throw new IllegalArgumentException("The replacementExperiments list is null.");
		}
		replaceExperiments(parseExperiments(replacementExperiments));
	}
}
