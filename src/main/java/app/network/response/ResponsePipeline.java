/*
 * Defines a ktor pipeline that passes an HttpResponseContainer through five phases, Receive,
 * Parse, Transform, State and After, in that order, with the HttpClientCall as context. The phases
 * are static, so every instance uses the same PipelinePhase objects, and interceptors can be
 * registered against phases read from Companion.
 */
package app.network.response;

import io.ktor.client.call.HttpClientCall;
import org.jetbrains.annotations.NotNull;
import io.ktor.util.pipeline.Pipeline;
import io.ktor.util.pipeline.PipelinePhase;

/**
 * Pipeline used to handle response.
 */
public final class ResponsePipeline extends Pipeline<HttpResponseContainer, HttpClientCall> {
    @NotNull
    private static final PipelinePhase receivePhase;

    @NotNull
    private static final PipelinePhase parsePhase;

    @NotNull
    private static final PipelinePhase transformPhase;

    @NotNull
    private static final PipelinePhase statePhase;

    @NotNull
    private static final PipelinePhase afterPhase;

    @NotNull
    public static final Companion Companion = new Companion();
    private final boolean enabled;

    /**
     * Returns the constructor flag, so the caller chooses ktor's development mode for each
     * instance.
     */
    @Override
    public boolean getDevelopmentMode() {
        return enabled;
    }

    public ResponsePipeline(boolean enabled) {
        // Array order fixes execution order; the static block has set every phase before any
        // instance exists.
        super(new PipelinePhase[] { receivePhase, parsePhase, transformPhase, statePhase, afterPhase });
        this.enabled = enabled;
    }

    static {
        receivePhase = new PipelinePhase("Receive");
        parsePhase = new PipelinePhase("Parse");
        transformPhase = new PipelinePhase("Transform");
        statePhase = new PipelinePhase("State");
        afterPhase = new PipelinePhase("After");
    }

    /**
     * Exposes Receive, Parse and Transform; State and After have no accessor.
     */
    public static final class Companion {

        @NotNull
        public final PipelinePhase getReceivePhase() {
            return ResponsePipeline.receivePhase;
        }

        @NotNull
        public final PipelinePhase getParsePhase() {
            return ResponsePipeline.parsePhase;
        }

        @NotNull
        public final PipelinePhase getTransformPhase() {
            return ResponsePipeline.transformPhase;
        }

        private Companion() {
        }
    }
}
