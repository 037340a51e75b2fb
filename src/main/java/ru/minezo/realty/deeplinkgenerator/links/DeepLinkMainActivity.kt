package ru.minezo.realty.deeplinkgenerator.links

class DeepLinkMainActivity : DeepLink(
    scheme = Scheme.MAIN,
)
