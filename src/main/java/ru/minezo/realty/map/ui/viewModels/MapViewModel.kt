package ru.minezo.realty.map.ui.viewModels
