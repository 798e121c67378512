/*
 * Empty interface with no methods.
 */
package graphics;

public interface ConfigurationAware {
}
