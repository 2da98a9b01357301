package com.lanvatia.core;

/**
 * The scoring cores: English word, sentence and passage, Chinese word and sentence. The name is
 * the core's key in the engine configuration.
 */
public enum CoreType {
    /**
     * The names are the keys in the engine configuration, so renaming a constant changes the key.
     */
    en_word_score,
    en_sent_score,
    en_pred_score,
    cn_word_score,
    cn_sent_score
}
