package com.telmevik.secure.presentation.password.edit

/** No-op preview implementations for screen previews. */
internal object PreviewBackAction : () -> Unit {
    /**
     * Ignores back presses so previews render without navigation wiring.
     */
    override fun invoke() {}
}
