/*
 * Pairing step fragment that adds no behaviour to BasePairingFragment.
 */
package com.ralsato.ui.pairing.steps

import com.ralsato.ui.pairing.tools.BasePairingFragment

class SelectDeviceFragment : BasePairingFragment()
