// Stand-in for the components library's experiments service: its API is the experiments SDK itself.
package mozilla.components.service.nimbus

typealias NimbusApi = org.mozilla.experiments.nimbus.Nimbus
