/*
 * Native side of com.zalnelia.android.sdk.audio_player.exo.internal.AudioEffect: a band equalizer
 * (one peaking biquad per band at the given centre frequencies) and a low-shelf bass boost, applied
 * in place to interleaved 16-bit stereo PCM. Eq1 filters the left channel, Eq2 the right one; the
 * bass boost keeps a state per channel. Filter formulas: the well-known "Audio EQ Cookbook" biquads.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

#define BASS_BOOST_FREQUENCY_HZ 100.0
/* Bass boost at level 1; the processor scales its levels to at most 0.7 of it. */
#define BASS_BOOST_MAX_DB 18.0
#define BAND_Q 1.0

typedef struct {
    double b0, b1, b2, a1, a2;
    double x1, x2, y1, y2;
} Biquad;

typedef struct {
    int numBands;
    double sampleRate;
    float minDb, maxDb;
    float *centerFrequencies;
    Biquad *bands;
} Eq;

typedef struct {
    double sampleRate;
    int active;
    Biquad channels[2];
} BassBoost;

static double clamp01(double value) {
    return value < 0.0 ? 0.0 : (value > 1.0 ? 1.0 : value);
}

static void setCoefficients(Biquad *f, double b0, double b1, double b2, double a0, double a1, double a2) {
    f->b0 = b0 / a0;
    f->b1 = b1 / a0;
    f->b2 = b2 / a0;
    f->a1 = a1 / a0;
    f->a2 = a2 / a0;
}

static void setPeaking(Biquad *f, double frequency, double sampleRate, double gainDb) {
    double a = pow(10.0, gainDb / 40.0);
    double w0 = 2.0 * M_PI * frequency / sampleRate;
    double alpha = sin(w0) / (2.0 * BAND_Q);
    if (w0 >= M_PI) {
        /* Above Nyquist the band cannot be heard: it stays flat. */
        setCoefficients(f, 1.0, 0.0, 0.0, 1.0, 0.0, 0.0);
        return;
    }
    setCoefficients(f, 1.0 + alpha * a, -2.0 * cos(w0), 1.0 - alpha * a,
                    1.0 + alpha / a, -2.0 * cos(w0), 1.0 - alpha / a);
}

static void setLowShelf(Biquad *f, double frequency, double sampleRate, double gainDb) {
    double a = pow(10.0, gainDb / 40.0);
    double w0 = 2.0 * M_PI * frequency / sampleRate;
    double c = cos(w0);
    /* Shelf slope 1, so alpha = sin(w0) / 2 * sqrt(2); beta is 2 * sqrt(a) * alpha. */
    double beta = sqrt(a) * sin(w0) * sqrt(2.0);
    setCoefficients(f, a * ((a + 1.0) - (a - 1.0) * c + beta), 2.0 * a * ((a - 1.0) - (a + 1.0) * c),
                    a * ((a + 1.0) - (a - 1.0) * c - beta), (a + 1.0) + (a - 1.0) * c + beta,
                    -2.0 * ((a - 1.0) + (a + 1.0) * c), (a + 1.0) + (a - 1.0) * c - beta);
}

static double filter(Biquad *f, double x) {
    double y = f->b0 * x + f->b1 * f->x1 + f->b2 * f->x2 - f->a1 * f->y1 - f->a2 * f->y2;
    f->x2 = f->x1;
    f->x1 = x;
    f->y2 = f->y1;
    f->y1 = y;
    return y;
}

static void *handle(JNIEnv *env, jobject thiz, const char *field) {
    jclass type = (*env)->GetObjectClass(env, thiz);
    return (void *) (intptr_t) (*env)->GetLongField(env, thiz, (*env)->GetFieldID(env, type, field, "J"));
}

static void setBassBoostGain(BassBoost *boost, double level) {
    int channel;
    for (channel = 0; channel < 2; channel++) {
        setLowShelf(&boost->channels[channel], BASS_BOOST_FREQUENCY_HZ, boost->sampleRate,
                    clamp01(level) * BASS_BOOST_MAX_DB);
    }
}

/* A band's gain comes as a slider fraction: 0 is minDb, 0.5 is flat, 1 is maxDb. */
static void setBandGain(Eq *eq, int band, double fraction) {
    double f = clamp01(fraction);
    double gainDb = f < 0.5 ? eq->minDb * (1.0 - 2.0 * f) : eq->maxDb * (2.0 * f - 1.0);
    setPeaking(&eq->bands[band], eq->centerFrequencies[band], eq->sampleRate, gainDb);
}

static jlong initEq(JNIEnv *env, jint numBands, jfloatArray centerFrequencies, jfloat minDb, jfloat maxDb, jlong sampleRate) {
    Eq *eq = calloc(1, sizeof(Eq));
    int band;
    eq->numBands = numBands;
    eq->sampleRate = (double) sampleRate;
    eq->minDb = minDb;
    eq->maxDb = maxDb;
    eq->centerFrequencies = calloc(numBands, sizeof(float));
    eq->bands = calloc(numBands, sizeof(Biquad));
    (*env)->GetFloatArrayRegion(env, centerFrequencies, 0, numBands, eq->centerFrequencies);
    for (band = 0; band < numBands; band++) {
        setBandGain(eq, band, 0.5);
    }
    return (jlong) (intptr_t) eq;
}

/* bassBoost is the starting level of the boost, which starts off. */
JNIEXPORT jlong JNICALL Java_com_zalnelia_android_sdk_audio_1player_exo_internal_AudioEffect_initBassBoost(
        JNIEnv *env, jobject thiz, jfloat bassBoost, jint sampleRate) {
    BassBoost *boost = calloc(1, sizeof(BassBoost));
    boost->sampleRate = (double) sampleRate;
    setBassBoostGain(boost, bassBoost);
    return (jlong) (intptr_t) boost;
}

/* The equalizers keep only their bands; the bass boost is the shelf of initBassBoost. */
JNIEXPORT jlong JNICALL Java_com_zalnelia_android_sdk_audio_1player_exo_internal_AudioEffect_initEq1(
        JNIEnv *env, jobject thiz, jint numBands, jfloatArray centerFrequencies, jfloat minDb, jfloat maxDb,
        jfloat bassBoost, jlong sampleRate) {
    return initEq(env, numBands, centerFrequencies, minDb, maxDb, sampleRate);
}

JNIEXPORT jlong JNICALL Java_com_zalnelia_android_sdk_audio_1player_exo_internal_AudioEffect_initEq2(
        JNIEnv *env, jobject thiz, jint numBands, jfloatArray centerFrequencies, jfloat minDb, jfloat maxDb,
        jfloat bassBoost, jlong sampleRate) {
    return initEq(env, numBands, centerFrequencies, minDb, maxDb, sampleRate);
}

/* length counts frames: one 16-bit little-endian sample for the left, then one for the right. */
JNIEXPORT void JNICALL Java_com_zalnelia_android_sdk_audio_1player_exo_internal_AudioEffect_process(
        JNIEnv *env, jobject thiz, jbyteArray input, jshort length) {
    Eq *eqs[2];
    BassBoost *boost = handle(env, thiz, "nativePointerBassBoost");
    jbyte *bytes = (*env)->GetByteArrayElements(env, input, NULL);
    int frames = length;
    int frame, channel, band;
    eqs[0] = handle(env, thiz, "nativePointerEq1");
    eqs[1] = handle(env, thiz, "nativePointerEq2");
    if (frames > (*env)->GetArrayLength(env, input) / 4) {
        frames = (*env)->GetArrayLength(env, input) / 4;
    }
    for (frame = 0; frame < frames; frame++) {
        for (channel = 0; channel < 2; channel++) {
            uint8_t *sample = (uint8_t *) bytes + frame * 4 + channel * 2;
            double value = (int16_t) (sample[0] | (sample[1] << 8));
            long out;
            for (band = 0; band < eqs[channel]->numBands; band++) {
                value = filter(&eqs[channel]->bands[band], value);
            }
            if (boost->active) {
                value = filter(&boost->channels[channel], value);
            }
            out = lround(value);
            out = out > 32767 ? 32767 : (out < -32768 ? -32768 : out);
            sample[0] = (uint8_t) (out & 0xff);
            sample[1] = (uint8_t) ((out >> 8) & 0xff);
        }
    }
    (*env)->ReleaseByteArrayElements(env, input, bytes, 0);
}

JNIEXPORT void JNICALL Java_com_zalnelia_android_sdk_audio_1player_exo_internal_AudioEffect_setBassBoostActive(
        JNIEnv *env, jobject thiz, jboolean active) {
    ((BassBoost *) handle(env, thiz, "nativePointerBassBoost"))->active = active;
}

/* level is a fraction of BASS_BOOST_MAX_DB. */
JNIEXPORT void JNICALL Java_com_zalnelia_android_sdk_audio_1player_exo_internal_AudioEffect_setBassBoostLevel(
        JNIEnv *env, jobject thiz, jfloat level) {
    setBassBoostGain(handle(env, thiz, "nativePointerBassBoost"), level);
}

JNIEXPORT void JNICALL Java_com_zalnelia_android_sdk_audio_1player_exo_internal_AudioEffect_setEqGain(
        JNIEnv *env, jobject thiz, jint band, jfloat gain) {
    Eq *eq1 = handle(env, thiz, "nativePointerEq1");
    if (band < 0 || band >= eq1->numBands) {
        return;
    }
    setBandGain(eq1, band, gain);
    setBandGain(handle(env, thiz, "nativePointerEq2"), band, gain);
}
