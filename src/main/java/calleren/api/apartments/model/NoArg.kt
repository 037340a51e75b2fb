package calleren.api.apartments.model

/**
 * Marks DTOs that must keep a constructor without arguments (for the no-arg compiler plugin);
 * the classes marked here declare all their properties with defaults, so they have one already.
 */
@Target(AnnotationTarget.CLASS)
annotation class NoArg
