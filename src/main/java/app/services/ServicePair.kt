/*
 * Holds an optional ApiService and an optional Settings together as one value.
 */
package app.services

import api.ApiService
import api.Settings

class ServicePair(val first: ApiService?, val second: Settings?)
