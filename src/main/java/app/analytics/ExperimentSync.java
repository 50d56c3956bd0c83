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

import provider.AnalyticsProvider;
import analytics.AnalyticsSdk;

/**
 * Keeps the app's experiments in sync with the conditional user properties
 * stored by the Analytics SDK.
 */
public class ExperimentSync {

	private final String appId;
	private Integer maxUserProperties;
	private final AnalyticsProvider<AnalyticsSdk> analyticsProvider;

	public ExperimentSync(Context context, AnalyticsProvider<AnalyticsSdk> analyticsProvider, String appId) {
		this.analyticsProvider = analyticsProvider;
		this.appId = appId;
		this.maxUserProperties = null;
	}

	private void setProperty(AnalyticsSdk.ConditionalUserProperty property) {
		analyticsProvider.get().setConditionalUserProperty(property);
	}

	private void insertExperiments(List<ExperimentDefinition> experiments) {
		// Seeded with the properties already stored, in the order the SDK returns them, so the
		// front of the queue is treated as the oldest and evicted first.
		Deque<AnalyticsSdk.ConditionalUserProperty> experimentQueue =
			new ArrayDeque<>(getExistingProperties());
		// The limit is read once per call and cached for the object's lifetime, so later SDK
		// changes to it are not picked up.
		int limit = getMaxUserProperties();

		for (ExperimentDefinition experiment : experiments) {
			// Before adding a property, check whether the maximum number of
			// experiment properties are already set.
			while (experimentQueue.size() >= limit) {
				// Clear the oldest conditional user property.
				clearProperty(experimentQueue.pollFirst().name);
			}

			// Add the condition user property to the experiment
			// queue.
			AnalyticsSdk.ConditionalUserProperty property =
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
	private static List<ExperimentDefinition> parseExperiments(List<Map<String, String>> experimentDefinitions)
		throws AnalyticsException {
		List<ExperimentDefinition> experiments =
			new ArrayList<>();
		for (Map<String, String> experimentMap : experimentDefinitions) {
			experiments.add(ExperimentDefinition.fromMap(experimentMap));
		}
		return experiments;
	}

	/**
	 * Returns the existing experiment properties.
	 *
	 * @return existing experiments
	 */
	private List<AnalyticsSdk.ConditionalUserProperty> getExistingProperties() {
		// An empty prefix is passed, so every conditional property of this app counts as an
		// experiment.
		return analyticsProvider.get().getConditionalUserProperties(this.appId, "");
	}

	private ArrayList<ExperimentDefinition> filterNewExperiments(
		List<ExperimentDefinition> newExperiments,
		Set<String> existingProperties) {
		ArrayList<ExperimentDefinition> filteredExperiments =
			new ArrayList<>();
		for (ExperimentDefinition experiment : newExperiments) {
			// Matching is by experiment id against stored property names; an experiment already
			// stored is not set again, even if its other fields changed.
			if (!existingProperties.contains(experiment.getExperimentId())) {
				filteredExperiments.add(experiment);
			}
		}
		return filteredExperiments;
	}

	private ArrayList<AnalyticsSdk.ConditionalUserProperty> filterNewProperties(
		List<AnalyticsSdk.ConditionalUserProperty> existingProperties,
		Set<String> newExperimentIds) {
		ArrayList<AnalyticsSdk.ConditionalUserProperty> filteredProperties =
			new ArrayList<>();
		for (AnalyticsSdk.ConditionalUserProperty property : existingProperties) {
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

	private void clearProperties(Collection<AnalyticsSdk.ConditionalUserProperty> propertiesToClear) {
		for (AnalyticsSdk.ConditionalUserProperty curProperty : propertiesToClear) {
			clearProperty(curProperty.name);
		}
	}

	private void replaceExperiments(List<ExperimentDefinition> newExperiments) throws AnalyticsException  {
		// An empty list means no experiments, so everything stored is cleared.
		if (newExperiments.isEmpty()) {
			clearExperiments();
			return;
		}
		Set<String> newExperimentIds = new HashSet<>();
		for (ExperimentDefinition experiment : newExperiments) {
			newExperimentIds.add(experiment.getExperimentId());
		}

		List<AnalyticsSdk.ConditionalUserProperty> existingProperties =
			getExistingProperties();
		Set<String> existingExperimentIds = new HashSet<>();
		for (AnalyticsSdk.ConditionalUserProperty property : existingProperties) {
			existingExperimentIds.add(property.name);
		}

		// Clearing stale properties first frees slots, so fewer of the new ones force evictions in
		// insertExperiments.
		clearProperties(filterNewProperties(existingProperties, newExperimentIds));
		insertExperiments(filterNewExperiments(newExperiments, existingExperimentIds));
	}

	private void ensureSdkAvailable() throws AnalyticsException {
		// Checks that the provider returns an SDK; every public entry point runs this before any
		// other SDK call.
		if (analyticsProvider.get() == null) {
			throw new AnalyticsException("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
		}
	}

	/**
	 * Clears the experiments that are currently active in the app.
	 */
	public void clearExperiments() throws AnalyticsException {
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
		throws AnalyticsException {
		ensureSdkAvailable();
		// Null is rejected here, while an empty list is valid and clears all experiments.
		if (replacementExperiments == null) {
			throw new IllegalArgumentException("The replacementExperiments list is null.");
		}
		replaceExperiments(parseExperiments(replacementExperiments));
	}
}
