/*
 * Defines a ktor pipeline that runs interceptors over an HttpResponse with a Unit context, through
 * the phases Before, State and After in that order. The phase objects are static and shared by
 * every instance, and Companion exposes only After.
 */
package app.network.response;

import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;

/**
 * Pipeline run on a received {@link HttpResponse}.
 */
public final class RequestPipeline extends Pipeline<HttpResponse, Unit> {
    @NotNull
    private static final PipelinePhase beforePhase;

    @NotNull
    private static final PipelinePhase statePhase;

    @NotNull
    private static final PipelinePhase afterPhase;

    @NotNull
    public static final Companion Companion = new Companion();
    private final boolean enabled;

    /**
     * Reports the constructor flag as ktor's development mode.
     */
    @Override
    public boolean getDevelopmentMode() {
        return enabled;
    }

    public RequestPipeline(boolean enabled) {
        // The static phases are already set here, because class initialization finishes before any
        // constructor runs.
        super(new PipelinePhase[] { beforePhase, statePhase, afterPhase });
        this.enabled = enabled;
    }

    static {
        beforePhase = new PipelinePhase("Before");
        statePhase = new PipelinePhase("State");
        afterPhase = new PipelinePhase("After");
    }

    public static final class Companion {

        @NotNull
        public final PipelinePhase getAfterPhase() {
            return RequestPipeline.afterPhase;
        }

        private Companion() {
        }
    }
}
