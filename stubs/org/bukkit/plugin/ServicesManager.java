// Stand-in for Bukkit's ServicesManager: one provider for each registered service.
package org.bukkit.plugin;

import com.google.common.collect.Maps;

import java.util.Map;

public class ServicesManager {

	private final Map<Class<?>, Object> providers = Maps.newHashMap();

	public <T> void register(final Class<T> service, final T provider) {
		// A later provider replaces the earlier one; Bukkit keeps every provider and loads the one
		// with the highest priority.
		providers.put(service, provider);
	}

	public <T> T load(final Class<T> service) {
		return service.cast(providers.get(service));
	}

}
